package transport.components;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;

import reader.InputTextReader;
import reader.ReaderComponent;

import di.ComponentCreator;
import di.Container;
import di.RestrictedContainer;

public final class ComponentFactory implements ComponentCreator {
    public static final ComponentFactory transportFactory = new ComponentFactory(0);

    public static final ComponentFactory backendFactory = new ComponentFactory(1);

    // Selects which component this factory creates.
    public final int kind;

    @Override
    public final Object createComponent(Container container) {
        // Any kind other than 0, including backendFactory's 1, takes the default branch.
        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                // The cast throws ClassCastException unless the container passed in is a
                // RestrictedContainer.
                RestrictedContainer componentContainer = (RestrictedContainer) container;
                return new InputTextReader(componentContainer.get(Context.class), componentContainer.getProvider(ReaderComponent.class));
        }
    }

    public ComponentFactory(int kind) {
        this.kind = kind;
    }
}
