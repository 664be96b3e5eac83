package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

// Hand-written in the form hilt-compiler 2.60.1 (InjectorEntryPointGenerator) generates it.
@OriginatingElement(
    topLevelClass = Login2Step3Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface Login2Step3Fragment_GeneratedInjector {
  void injectLogin2Step3Fragment(Login2Step3Fragment login2Step3Fragment);
}
