/*
 * Supplies a Task; LocationServices.getLocationClient returns this type.
 */
package app.location;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {

    Task getTask();
}
