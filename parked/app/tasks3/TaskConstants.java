/*
 * Interface holding one shared DefaultTaskSettings instance, created when the interface is first
 * initialized.
 */
package app.tasks3;

public interface TaskConstants {
    public static final DefaultTaskSettings DEFAULT = new DefaultTaskSettings();
}
