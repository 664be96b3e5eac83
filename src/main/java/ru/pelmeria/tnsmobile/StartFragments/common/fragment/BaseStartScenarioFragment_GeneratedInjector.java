package ru.pelmeria.tnsmobile.StartFragments.common.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

// Hand-written in the form hilt-compiler 2.60.1 (InjectorEntryPointGenerator) generates it.
@OriginatingElement(
    topLevelClass = BaseStartScenarioFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface BaseStartScenarioFragment_GeneratedInjector {
  void injectBaseStartScenarioFragment(BaseStartScenarioFragment baseStartScenarioFragment);
}
