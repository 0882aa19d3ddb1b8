/*
 * Box2D helpers that build static bodies from circles and polygons in Play.world and join bodies
 * with weld, revolute and prismatic joints. Stage pixels convert to world units by stb, at 100
 * pixels per metre, and back by bts. The public cBody and pBody take pixel positions and degrees,
 * while the underscored variants take world units and radians. Radii and polygon vertices are
 * given in pixels and scaled by stb inside the shape builders, and fixtures built here use the
 * class density, friction and restitution until setFixture or setFilter changes them.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.tormelin.endorfire.Play;

public class Physics
{
    public static final float bts = 100; // body to stage
    public static final float stb = 1f / bts; // stage to body
    /**
     * dtr is the reciprocal of rtd: 90 * dtr is about 1.5708 rad.
     */
    public static final float rtd = 57.295776f; // radian to degree
    public static final float dtr = 0.017453292f; // degree to radian

    /**
     * Defaults for fixtures made by cBody_ and pBody_.
     */
    private static final float density = 1f;
    private static final float friction = 0.3f;
    private static final float restitution = 0.3f;

    public static Vector2 stb2(Vector2 in)
    {
        // Returns a new vector and leaves the input unchanged: (250, -50) pixels gives (2.5,
        // -0.5).
        return new Vector2(in.x * stb, in.y * stb);
    }

    public static Vector2 bts2(Vector2 in)
    {
        return new Vector2(in.x * bts, in.y * bts);
    }

    public static BodyDef createBodyDef(BodyDef.BodyType bodyType, float x, float y)
    {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // Position is used as given, in world units; callers convert pixels first.
        bodyDef.position.set(x, y);

        return bodyDef;
    }

    public static FixtureDef createFixtureDef(Shape shape, float density, float friction, float restitution)
    {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;

        return fixtureDef;
    }

    public static Shape createPolygonShape(float[] vertices, float scale)
    {
        // Scales the caller's array in place by stb * scale, so the same array passed twice
        // shrinks twice: vertex 200 with scale 0.5 becomes 200 * 0.01 * 0.5 = 1.
        for (int i = 0; i < vertices.length; i++)
        {
            vertices[i] *= stb * scale;
        }

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(vertices);

        return polygonShape;
    }

    public static Shape createCircleShape(float r)
    {
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(r * stb);

        return circleShape;
    }

    /**
     * Takes x and y in world units but r in pixels and builds a static body with one circle
     * fixture; the shape is disposed after createFixture because Box2D copies it into the fixture.
     */
    public static Body cBody_(float x, float y, float r)
    {
        Shape shape = createCircleShape(r);
        Body body = Play.world.createBody(createBodyDef(BodyDef.BodyType.StaticBody, x, y));
        body.createFixture(createFixtureDef(shape, density, friction, restitution));
        shape.dispose();

        return body;
    }

    /**
     * cBody(300, 150, 20) makes a circle of radius 0.2 centred at (3, 1.5).
     */
    public static Body cBody(float x, float y, float r)
    {
        return cBody_(x * stb, y * stb, r);
    }

    /**
     * Builds one static body with a fixture per polygon, each a flat x, y, x, y array in pixels
     * relative to the body. With invert, each value at an even index, an x, is negated, mirroring
     * the shape across the body's vertical axis. The rotation is set after all fixtures exist,
     * keeping the position.
     */
    private static Body pBody_(float x, float y, float angleRad, float scale, boolean invert, float polygons[][])
    {
        Body body = Play.world.createBody(createBodyDef(BodyDef.BodyType.StaticBody, x, y));

        for (int i = 0; i < polygons.length; i++)
        {
            // A copy, because the negation here and the scaling in createPolygonShape both write
            // into the array and would otherwise alter the caller's polygon data.
            float[] vertices = polygons[i].clone();
            if (invert)
            {
                for (int j = 0; j < vertices.length; j++)
                {
                    if (j % 2 == 0)
                    {
                        vertices[j] = -vertices[j];
                    }
                }
            }

            Shape shape = createPolygonShape(vertices, scale);
            body.createFixture(createFixtureDef(shape, density, friction, restitution));
            shape.dispose();
        }
        body.setTransform(body.getPosition(), angleRad);

        return body;
    }

    public static Body pBody_(float x, float y, float angleRad, float scale, float polygons[][])
    {
        return pBody_(x, y, angleRad, scale, false, polygons);
    }

    public static Body pBody(float x, float y, float angleDegree, float scale, float polygons[][])
    {
        // pBody(100, 0, 90, 1, polys) places the body at (1, 0) rotated by about 1.5708 rad.
        return pBody_(x * stb, y * stb, angleDegree * dtr, scale, polygons);
    }

    public static float[] getBox(float width, float height)
    {
        // Corners of a width by height rectangle centred on the origin, in the flat order pBody
        // takes: getBox(40, 20) gives (-20, -10), (-20, 10), (20, 10), (20, -10).
        return new float[]{
                -width / 2, -height / 2,
                -width / 2, height / 2,
                width / 2, height / 2,
                width / 2, -height / 2};
    }

    /**
     * Welds body2 to body1 at body2's origin: anchor A is the world-axis offset from body1 to
     * body2, anchor B is body2's own origin, and the reference angle is body2's current absolute
     * angle.
     */
    public static void weldJoint(Body body1, Body body2)
    {
        WeldJointDef weldJointDef = new WeldJointDef();

        weldJointDef.bodyA = body1;
        weldJointDef.bodyB = body2;

        weldJointDef.localAnchorA.set(body2.getPosition().x - body1.getPosition().x, body2.getPosition().y - body1.getPosition().y);
        weldJointDef.localAnchorB.set(0 * stb, 0 * stb);

        weldJointDef.referenceAngle = body2.getAngle();

        Play.world.createJoint(weldJointDef);
    }

    /**
     * Sensor fixtures still report contacts but get no collision response; resetSensor reverses
     * this.
     */
    public static void setSensor(Body body)
    {
        for(int i = 0; i < body.getFixtureList().size; i++)
        {
            body.getFixtureList().get(i).setSensor(true);
        }
    }

    public static void resetSensor(Body body)
    {
        for(int i = 0; i < body.getFixtureList().size; i++)
        {
            body.getFixtureList().get(i).setSensor(false);
        }
    }

    /**
     * Changes only fixtures that already exist; in Box2D a new density affects the body's mass
     * only after its mass data is reset.
     */
    public static void setFixture(Body body, float density, float friction, float restitution)
    {
        for(Fixture fixture : body.getFixtureList())
        {
            fixture.setDensity(density);
            fixture.setFriction(friction);
            fixture.setRestitution(restitution);
        }
    }

    /**
     * Pins body2 to body1 at body2's origin so it turns freely there; anchors and reference angle
     * are built as in weldJoint.
     */
    public static void revJoint(Body body1, Body body2)
    {
        RevoluteJointDef revJoint = new RevoluteJointDef();
        revJoint.bodyA = body1;
        revJoint.bodyB = body2;
        revJoint.localAnchorA.set(body2.getPosition().x - body1.getPosition().x, body2.getPosition().y - body1.getPosition().y);
        revJoint.localAnchorB.set(0, 0);
        revJoint.referenceAngle = body2.getAngle();
        Play.world.createJoint(revJoint);
    }

    /**
     * Same pin with a motor driving body2 at motorSpeed, in radians per second, up to
     * maxMotorTorque.
     */
    public static void revJoint(Body body1, Body body2, float maxMotorTorque, float motorSpeed)
    {
        RevoluteJointDef revJoint = new RevoluteJointDef();
        revJoint.bodyA = body1;
        revJoint.bodyB = body2;
        revJoint.localAnchorA.set(body2.getPosition().x - body1.getPosition().x, body2.getPosition().y - body1.getPosition().y);
        revJoint.localAnchorB.set(0, 0);
        revJoint.referenceAngle = body2.getAngle();
        revJoint.enableMotor = true;

        revJoint.maxMotorTorque = maxMotorTorque;
        revJoint.motorSpeed = motorSpeed;

        Play.world.createJoint(revJoint);
    }

    /**
     * Anchor A is body1's origin and anchor B is anchorPoint in body2's frame; the motor keeps its
     * default speed of zero with a torque cap of 0.03, so it resists turning like light joint
     * friction.
     */
    public static void revJoint(Body body1, Body body2, Vector2 anchorPoint)
    {
        RevoluteJointDef revJoint = new RevoluteJointDef();

        revJoint.bodyA = body1;
        revJoint.bodyB = body2;

        // coordinates in pixels will be converted to physical coordinates
        revJoint.localAnchorA.set(0, 0);
        revJoint.localAnchorB.set(anchorPoint.x * stb, anchorPoint.y * stb);

        revJoint.referenceAngle = body2.getAngle();

        revJoint.enableMotor = true;

        revJoint.maxMotorTorque = 0.03f;

        Play.world.createJoint(revJoint);
    }

    /**
     * Either anchor may be null, meaning that body's origin; a non-null anchor is in pixels in
     * that body's local frame. No reference angle, limit or motor is set, so the libGDX defaults
     * apply.
     */
    public static void revJoint(Body body1, Vector2 body1AnchorPoint, Body body2, Vector2 body2AnchorPoint)
    {
        RevoluteJointDef r = new RevoluteJointDef();

        r.bodyA = body1;
        r.bodyB = body2;

        if(body1AnchorPoint != null)
        {
            r.localAnchorA.set(body1AnchorPoint.x * stb, body1AnchorPoint.y * stb);
        }
        else
        {
            r.localAnchorA.set(0, 0);
        }

        if(body2AnchorPoint != null)
        {
            r.localAnchorB.set(body2AnchorPoint.x * stb, body2AnchorPoint.y * stb);
        }
        else
        {
            r.localAnchorB.set(0, 0);
        }


        Play.world.createJoint(r);
    }

    /**
     * Makes body2 dynamic and always awake, then lets it slide along an axis fixed to body1,
     * starting at body2's origin. The motor is enabled with maxMotorForce 200 while motorSpeed
     * keeps its default of zero, so it holds body2 unless a greater force acts or the joint's
     * speed is changed.
     */
    public static void prismaticJoint(Body body1, Body body2)
    {
        body2.setType(BodyDef.BodyType.DynamicBody);

        body2.setSleepingAllowed(false);

        PrismaticJointDef prismaticJointDef = new PrismaticJointDef();

        prismaticJointDef.bodyA = body1;
        prismaticJointDef.bodyB = body2;

        prismaticJointDef.localAnchorA.set(body2.getPosition().x - body1.getPosition().x, body2.getPosition().y - body1.getPosition().y);
        prismaticJointDef.localAnchorB.set(0 * stb, 0 * stb);

        prismaticJointDef.referenceAngle = body2.getAngle();
        // localAxisA starts as (1, 0); setAngleRad then turns it to body2's angle, so an angle of
        // 1.5708 rad gives (0, 1).
        prismaticJointDef.localAxisA.nor();
        prismaticJointDef.localAxisA.setAngleRad(body2.getAngle());
        prismaticJointDef.enableMotor = true;

        prismaticJointDef.maxMotorForce = 200;

        Play.world.createJoint(prismaticJointDef);
    }

    public static void setFilter(Body body, int categoryBits, int maskBits, int groupIndex)
    {
        Filter filter = new Filter();
        filter.categoryBits = (short)categoryBits; // categories these fixtures belong to
        filter.maskBits = (short)maskBits; // categories these fixtures collide with
        filter.groupIndex = (short)groupIndex; // zero means no group; a shared positive index always collides, a shared negative one never

        for(Fixture f : body.getFixtureList())
        {
            f.setFilterData(filter);
        }
    }

}
