package com.solnoza.fhxsjsb;

/** Entry point the application component implements to fill TikuApplication's injected fields. */
public interface TikuApplication_GeneratedInjector {
  void injectTikuApplication(TikuApplication tikuApplication);
}
