/*
 * Holds process-wide static state: eleven nullable component references, twenty-two int slots, a
 * flag and two constant switches. Four package-level passes each walk the references in the same
 * fixed order. Each pass reads a reference into a local only when it is non-null. Since every
 * member is static, all callers share one copy of this state, and no instance is needed to use it.
 */
package net.mivorio.dev279237.app348104;

/**
 * {@code ComponentRegistry} holds optional static references to shared components.
 */
public final class ComponentRegistry {

    /**
     * Both switches are compile-time constants set to false, so any expression built from them is
     * fixed when the class is compiled.
     */
    private static final boolean flagOne = false;
    private static final boolean flagTwo = false;

    /**
     * Each holder is a static reference that starts as null. The inspect passes test it before
     * reading it, so a null holder is simply passed over.
     */
    private static RegisteredService serviceInstance;
    private static RegisteredStore storeInstance;
    private static RegisteredProvider providerInstance;
    private static RegisteredManager managerInstance;
    private static RegisteredHandler handlerInstance;
    private static RegisteredController controllerInstance;
    private static RegisteredAdapter adapterInstance;
    private static RegisteredTracker trackerInstance;
    /**
     * Typed as the concrete subclass, so this holder can take only a ConcreteEntity, not any other
     * BaseEntity.
     */
    private static ConcreteEntity entityInstance;
    private static RegisteredMonitor monitorInstance;
    private static RegisteredSession sessionInstance;
    /**
     * All slots start at -1 except slotG, which starts at 0.
     */
    private static int slotC = -1;
    private static int slotD = -1;
    private static int slotE = -1;
    private static int slotF = -1;
    private static int slotG = 0;
    private static int slotH = -1;
    private static int slotI = -1;
    private static int slotJ = -1;
    private static int slotK = -1;
    private static int slotL = -1;
    private static int slotM = -1;
    private static int slotN = -1;
    private static int slotO = -1;
    private static int slotP = -1;
    private static int slotQ = -1;
    private static int slotR = -1;
    private static int slotS = -1;
    private static int slotT = -1;
    private static int slotU = -1;
    private static int slotV = -1;
    private static int slotW = -1;
    private static int slotX = -1;
    /**
     * Starts false, which is also Java's default for a static boolean field.
     */
    private static boolean flagY = false;

    /**
     * Evaluates to 7: flagOne is false, so the first argument is 0, and Math.max(0, 7) returns 7.
     */
    private static final int maxSlots = Math.max((flagOne ? 1 : 0), 7);

    /**
     * Reads each held reference that is not null; nothing else is done with it.
     */
    static void inspectHoldersA() {
        // The null check runs before the read, so each local copy is non-null inside its branch.
        // Each holder is read at most once per pass.
        if (serviceInstance != null) {
            RegisteredService service = serviceInstance;
        }
        if (storeInstance != null) {
            RegisteredStore store = storeInstance;
        }
        if (providerInstance != null) {
            RegisteredProvider provider = providerInstance;
        }
        if (managerInstance != null) {
            RegisteredManager manager = managerInstance;
        }
        if (handlerInstance != null) {
            RegisteredHandler handler = handlerInstance;
        }
        if (controllerInstance != null) {
            RegisteredController controller = controllerInstance;
        }
        if (adapterInstance != null) {
            RegisteredAdapter adapter = adapterInstance;
        }
        if (trackerInstance != null) {
            RegisteredTracker tracker = trackerInstance;
        }
        if (entityInstance != null) {
            ConcreteEntity entity = entityInstance;
        }
        if (monitorInstance != null) {
            RegisteredMonitor monitor = monitorInstance;
        }
        if (sessionInstance != null) {
            RegisteredSession session = sessionInstance;
        }
    }

    /**
     * Same pass as {@link #inspectHoldersA()}.
     */
    static void inspectHoldersB() {
        if (serviceInstance != null) {
            RegisteredService service = serviceInstance;
        }
        if (storeInstance != null) {
            RegisteredStore store = storeInstance;
        }
        if (providerInstance != null) {
            RegisteredProvider provider = providerInstance;
        }
        if (managerInstance != null) {
            RegisteredManager manager = managerInstance;
        }
        if (handlerInstance != null) {
            RegisteredHandler handler = handlerInstance;
        }
        if (controllerInstance != null) {
            RegisteredController controller = controllerInstance;
        }
        if (adapterInstance != null) {
            RegisteredAdapter adapter = adapterInstance;
        }
        if (trackerInstance != null) {
            RegisteredTracker tracker = trackerInstance;
        }
        if (entityInstance != null) {
            ConcreteEntity entity = entityInstance;
        }
        if (monitorInstance != null) {
            RegisteredMonitor monitor = monitorInstance;
        }
        if (sessionInstance != null) {
            RegisteredSession session = sessionInstance;
        }
    }

    /**
     * Same pass as {@link #inspectHoldersA()}.
     */
    static void inspectHoldersC() {
        if (serviceInstance != null) {
            RegisteredService service = serviceInstance;
        }
        if (storeInstance != null) {
            RegisteredStore store = storeInstance;
        }
        if (providerInstance != null) {
            RegisteredProvider provider = providerInstance;
        }
        if (managerInstance != null) {
            RegisteredManager manager = managerInstance;
        }
        if (handlerInstance != null) {
            RegisteredHandler handler = handlerInstance;
        }
        if (controllerInstance != null) {
            RegisteredController controller = controllerInstance;
        }
        if (adapterInstance != null) {
            RegisteredAdapter adapter = adapterInstance;
        }
        if (trackerInstance != null) {
            RegisteredTracker tracker = trackerInstance;
        }
        if (entityInstance != null) {
            ConcreteEntity entity = entityInstance;
        }
        if (monitorInstance != null) {
            RegisteredMonitor monitor = monitorInstance;
        }
        if (sessionInstance != null) {
            RegisteredSession session = sessionInstance;
        }
    }

    /**
     * Same pass as {@link #inspectHoldersA()}.
     */
    static void inspectHoldersD() {
        if (serviceInstance != null) {
            RegisteredService service = serviceInstance;
        }
        if (storeInstance != null) {
            RegisteredStore store = storeInstance;
        }
        if (providerInstance != null) {
            RegisteredProvider provider = providerInstance;
        }
        if (managerInstance != null) {
            RegisteredManager manager = managerInstance;
        }
        if (handlerInstance != null) {
            RegisteredHandler handler = handlerInstance;
        }
        if (controllerInstance != null) {
            RegisteredController controller = controllerInstance;
        }
        if (adapterInstance != null) {
            RegisteredAdapter adapter = adapterInstance;
        }
        if (trackerInstance != null) {
            RegisteredTracker tracker = trackerInstance;
        }
        if (entityInstance != null) {
            ConcreteEntity entity = entityInstance;
        }
        if (monitorInstance != null) {
            RegisteredMonitor monitor = monitorInstance;
        }
        if (sessionInstance != null) {
            RegisteredSession session = sessionInstance;
        }
    }

    /**
     * Takes no arguments, returns nothing and changes no state.
     */
    static void noop() {}
}
