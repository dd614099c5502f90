package net.fabricmc.api;

/** Stand-in for Fabric's Environment: marks code that exists on one side only. */
public @interface Environment {
    EnvType value();
}
