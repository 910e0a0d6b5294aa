/*
 * Hilt entry point in the singleton component whose accessors all come from FuliDependencies,
 * since it declares none itself.
 */
package com.zq.zqbao.feature.fuli;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = FuliDependencies.class)
public interface FuliEntryPoint extends FuliDependencies {
}
