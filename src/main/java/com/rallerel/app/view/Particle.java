package com.rallerel.app.view;

/**
 * One spark of ParticleProgressView. angle in degrees, angularSpeed in degrees per second,
 * radiusOffset and size in px, life and maxLife in seconds.
 */
public final class Particle {
    public float angle;
    public float angularSpeed;
    public float radiusOffset;
    public float size;
    public float alpha;
    public float life;
    public float maxLife;

    public Particle(float angle, float angularSpeed, float radiusOffset, float size, float alpha, float life, float maxLife) {
        this.angle = angle;
        this.angularSpeed = angularSpeed;
        this.radiusOffset = radiusOffset;
        this.size = size;
        this.alpha = alpha;
        this.life = life;
        this.maxLife = maxLife;
    }
}
