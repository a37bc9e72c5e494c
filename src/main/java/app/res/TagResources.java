package app.res;

/**
 * View tag keys. View.setTag(int, Object) takes only resource ids.
 */
public abstract class TagResources {

    public static final int TAG_CHILDREN_ALPHA = R.id.tag_children_alpha;
}
