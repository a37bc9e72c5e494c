package app.location;

/**
 * Hands out a task; LocationServices.getLocationClient supplies an instance.
 */
public interface TaskProvider {

    e1.d_2 getTask();
}
