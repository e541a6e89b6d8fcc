package app.language;

/**
 * Holds the country lookup's API service (SplashTask builds it on first use); the ints say which
 * service it holds and are not read.
 */
public final class CountryApiHolder {
    public Object api;

    public CountryApiHolder(int kind, int flags) {
    }
}
