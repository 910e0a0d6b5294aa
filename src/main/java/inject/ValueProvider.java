package inject;

/**
 * A provider of one graph value, in the form the hand-written Hilt graph hands them around (the
 * view model map and the worker factory take them as javax/jakarta providers).
 */
public interface ValueProvider extends dagger.internal.Provider<Object> {
}
