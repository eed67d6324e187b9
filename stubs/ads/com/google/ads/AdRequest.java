// Stand-in for the ad SDK's request: no ad service is reached from this project.
package com.google.ads;

public class AdRequest {
}
