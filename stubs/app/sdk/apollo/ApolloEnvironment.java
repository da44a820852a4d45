// Stand-in for the Apollo remote-toggle SDK's environment: what the app tells it about the user and place.
package app.sdk.apollo;

public interface ApolloEnvironment {

    String getLatitude();

    String getLongitude();

    String getCityId();

    String getLocateCityId();

    String getPhone();

    String getToken();

    String getUid();

    String getLanguage();
}
