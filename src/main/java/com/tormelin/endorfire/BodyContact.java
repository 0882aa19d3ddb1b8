/*
 * Box2D contact listener that turns the start of each contact into game events, telling bodies
 * apart by their user data: actor objects or tag strings. A Ball against a Bullet hits both. A
 * Ball against "bar" or "gun" fails the round, but only while playing, and a Ball against
 * "bottomBorder" bounces. "gun" against a Coin eats the coin.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Bullet;
import com.tormelin.endorfire.actors.Coin;

public class BodyContact implements ContactListener {

    /**
     * Scratch fields that every beginContact call reuses; between contacts they hold nothing
     * meaningful.
     */
    Object userDataA;
    Object userDataB;
    Object other;

    @Override
    public void beginContact(Contact contact) {

        userDataA = contact.getFixtureA().getBody().getUserData();
        userDataB = contact.getFixtureB().getBody().getUserData();

        // A contact where either body has no user data is ignored.
        if(userDataA != null && userDataB != null) {

            // Types are compared with getClass(), so only exact Ball, Bullet and Coin instances
            // match, not subclasses. A Ball touching another Ball sets other to the second Ball
            // and matches no branch.
            if(userDataA.getClass() == Ball.class || userDataB.getClass() == Ball.class) {

                other = userDataA.getClass() == Ball.class ? userDataB : userDataA;

                if(other.getClass() == Bullet.class) {
                    ((Bullet) other).hit();
                    ((Ball)(userDataA.getClass() == Ball.class ? userDataA : userDataB)).hit();
                }
                else if(other.equals("bar") || other.equals("gun")) {
                    if(Play.playingState) Functions.onFail();
                }
                else if(other.equals("bottomBorder")) {
                    ((Ball)(userDataA.getClass() == Ball.class ? userDataA : userDataB)).bounce();
                }
            }

            if(userDataA.equals("gun") || userDataB.equals("gun")) {

                other = userDataA.equals("gun") ? userDataB : userDataA;

                if(other.getClass() == Coin.class) {
                    ((Coin) other).eat();
                }
           }
        }
    }

    @Override
    public void endContact(Contact contact) { }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) { }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) { }
}
