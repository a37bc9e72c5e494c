/*
 * Lets animation code drive one alpha value across the direct children of a ViewGroup. The value
 * is cached as a view tag so get returns the last value set, and set writes it to each child's
 * alpha. The Object-typed get and set cast their argument and forward to the typed methods.
 */
package app.anim;

import android.util.Property;
import android.view.ViewGroup;

import app.res.TagResources;

public class ChildrenAlphaProperty extends Property {
	
	public static final Property CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");	

	private ChildrenAlphaProperty(final String name) {
		super(Float.class, name);
	}

	public Float getChildrenAlpha(final ViewGroup object) {
		final Float childrenAlpha = (Float) object.getTag(TagResources.TAG_CHILDREN_ALPHA);

		// Before any set the tag is absent, so 1 (fully opaque) is reported.
		if (childrenAlpha != null) return childrenAlpha;

		return 1f;
	}

	public void setChildrenAlpha(final ViewGroup object, final Float value) {
		final float alpha = value;

		// Only direct children change; grandchildren keep their own alpha, and children added
		// later are not updated until the next set.
		object.setTag(TagResources.TAG_CHILDREN_ALPHA, value);

		final int childrenCount = object.getChildCount();

		for (int i = 0; i < childrenCount; i++) {
			object.getChildAt(i).setAlpha(alpha);
		}
	}

	@Override
	public Object get(final Object o) {
		return getChildrenAlpha((ViewGroup) o);
	}

	@Override
	public void set(final Object o, final Object value) {
		setChildrenAlpha((ViewGroup) o, (Float) value);
	}

}
