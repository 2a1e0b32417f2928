package settings;

/**
 * The type of the app-wide settings holder that AdCache and AppConstants keep; the recording
 * screens only read the reference.
 */
public class AppSettingsHolder {
}
