// Stand-in for AndEngine's FillResolutionPolicy (AndEngine is not served here): the camera fills the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
