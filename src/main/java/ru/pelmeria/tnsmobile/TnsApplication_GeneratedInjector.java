package ru.pelmeria.tnsmobile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

// Hand-written in the form hilt-compiler 2.60.1 (InjectorEntryPointGenerator) generates it.
@OriginatingElement(
    topLevelClass = TnsApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface TnsApplication_GeneratedInjector {
  void injectTnsApplication(TnsApplication tnsApplication);
}
