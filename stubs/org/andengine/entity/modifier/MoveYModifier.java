// Stand-in for AndEngine's MoveYModifier (AndEngine is not served here): the game only imports it.
package org.andengine.entity.modifier;

public class MoveYModifier {
}
