/*
 * Checks a LocationSettingsRequest and returns the outcome as a Task.
 */
package app.location;

import com.google.android.gms.tasks.Task;

public interface SettingsChecker {

    Task checkSettings(LocationSettingsRequest request);

}
