// Stand-in for the ad SDK, which no registry serves: a request that carries nothing.
package com.google.ads;

public class AdRequest {
}
