/*
 * Holds the ordered steps of an operation, a cursor to the current step, and the direction the
 * watcher uses for its title and label. Steps are created from names, and the add and set
 * overrides refuse null elements. getNextStep moves the cursor forward by one step and never
 * backward.
 */
package russia.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

import java.util.Arrays;
import java.util.LinkedList;

public final class ProgressStepList extends LinkedList<ProgressStep> {


    public enum Direction {
        ToServer,
        FromServer,
        Check,
        Other
    }

    public static final Direction TO_SERVER = Direction.ToServer;
    public static final Direction FROM_SERVER = Direction.FromServer;
    public static final Direction CHECK_ON_SERVER = Direction.Check;
    public static final Direction OTHER = Direction.Other;

    /**
     * Index of the current step. It starts at 0 and only grows.
     */
    private int cpsNumber;
    private Direction direction;


    /**
     * Constructors that take no direction use FromServer.
     */
    public ProgressStepList(String ... list) {
        this(FROM_SERVER, list);
    }
    
    public ProgressStepList(Direction direction, String ... list) {
        this(direction, Arrays.asList(list));
    }

    public ProgressStepList(Iterable<String> names) {
        this(FROM_SERVER, names);
    }

    public ProgressStepList(Direction direction, Iterable<String> names) {
        this.direction = direction;
        cpsNumber = 0;

        addSteps(names);
    }

    /**
     * A null iterable adds nothing. Each name becomes a new step with the default percent range.
     */
    public ProgressStepList addSteps(Iterable<String> names) {
        if (names == null) {
            return this;
        }
        for (String name : names) {
            add(new ProgressStep(name));
        }        
        return this;
    }
    
    /**
     * A null or empty array adds nothing.
     */
    public ProgressStepList addSteps(String ... names) {
        if (names == null || names.length == 0) {
            return this;
        }
        if (names.length > 0) {
            addSteps(Arrays.asList(names));
        }
        return this;
    }
    public void setDirection(Direction d) {
        this.direction = d;
    }

    public Direction getDirection() {
        return this.direction;
    }

    /**
     * On an empty list this throws IndexOutOfBoundsException, because index 0 does not exist.
     */
    public ProgressStep getCurrentProgressStep() {
        return get(getCPSNumber());
    }

    public int getCPSNumber() {
        return cpsNumber;
    }

    /**
     * Advances only when another step exists, otherwise it throws and leaves the cursor in place.
     * Example: with size 3 and cursor 2, 3 >= 3, so it throws.
     */
    public ProgressStep getNextStep() throws NextStepException {
        LoggerContainer.debug("[progress] getting NextStep (number: " + getCPSNumber() + ")");
        
        if (cpsNumber + 1 >= size()) {
            NextStepException exception = new NextStepException("Error: No next step");
            throw exception;
        } else {
            ++cpsNumber;
            return getCurrentProgressStep();
        }
    }

    /**
     * A null element is ignored, and the existing element is returned as if it had been replaced
     * by itself.
     */
    public ProgressStep set(int index, ProgressStep element) {
        if(element == null) return get(index);
        return super.set(index, element);
    }

    /**
     * Returns false for null, so adding through this method never stores null.
     */
    public boolean add(ProgressStep element) {
        return element == null ? false : super.add(element);
    }

    /**
     * A null element is skipped silently, with nothing to signal that it was not added.
     */
    public void add(int index, ProgressStep element) {
        if (element != null) {
            super.add(index, element);
        }
    }
}
