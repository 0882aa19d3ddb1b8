// Stand-in for the ad service's SDK: the error that a listener is told about. This stand-in
// reports none.
package com.facebook.ads;

public class AdError {
}
