package com.zq.zqbao.feature.fuli

/** What the earn page reads from the application graph through its entry point (FuliEntryPoint); no file reads a member of it. */
interface FuliDependencies
