/*
 * Adapts Android's SensorEventListener to two overridable hooks: readings go to handleEvent, and
 * accuracy changes go to handleAccuracy without the accuracy value; the default hook only
 * null-checks the sensor.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerBase implements SensorEventListener {

    public abstract  void handleEvent(SensorEvent evt);

    public void handleAccuracy(Sensor sensor) {
        sensor.getClass(); 
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int acc) {
        this.handleAccuracy(sensor);
    }

    @Override
    public final void onSensorChanged(SensorEvent evt) {
        this.handleEvent(evt);
    }
}
