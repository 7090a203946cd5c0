// Stand-in for Google Play services' GoogleApiClient (not served here): stands for the signed-in games client.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
