package com.solnoza.fhxsjsb;

/** Entry point the activity component implements to fill MainActivity's injected fields. */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
