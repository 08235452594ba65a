/*
 * Holds an ordered list of named progress steps, together with a direction and a cursor on the
 * current step. The cursor starts at 0 and only moves forward through getNextStep, which throws on
 * the last step and never wraps. The add and set overrides drop null steps. Constructors without a
 * direction use FROM_SERVER.
 */
package compass.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Specified sequence of steps for <code>AuProgressWatcher</code>.
 */
public final class ProgressStepList extends LinkedList<ProgressStep> {
    /**
     * AuProgressWatcher chooses the dialog title and the waiting phrase from this value, and Other
     * falls back to the defaults.
     */
    public enum Direction {
        ToServer, FromServer, Check,
        Other,
    }

    public static final Direction TO_SERVER = Direction.ToServer;
    public static final Direction FROM_SERVER = Direction.FromServer;
    public static final Direction CHECK_ON_SERVER = Direction.Check;
    public static final Direction OTHER = Direction.Other;

    private Direction direction;
    /**
     * Nothing resets this index or adjusts it when steps are removed.
     */
    private int cpsNumber; //current progress-step number

    public ProgressStepList(String... names) {
        this(FROM_SERVER, names);
    }

    public ProgressStepList(Direction direction, String... names) {
        this(direction, Arrays.asList(names));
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
     * A null iterable is ignored. Each name, null included, still adds a step, because the created
     * step itself is never null.
     */
    public ProgressStepList addSteps(Iterable<String> names) {
        if (names == null) {
            return this;
        }

        for (String name : names) {
            add(new ProgressStep(name)); //non-null steps are added only
        }

        return this;
    }

    public ProgressStepList addSteps(String... names) {
        if (names == null || names.length == 0) {
            return this;
        }

        if (names.length > 0) {
            addSteps(Arrays.asList(names));
        }

        return this;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * On an empty list get(0) throws IndexOutOfBoundsException.
     */
    public ProgressStep getCurrentProgressStep() {
        return get(getCPSNumber());
    }

    public int getCPSNumber() {
        return cpsNumber;
    }

    public ProgressStep getNextStep() throws NextStepException {
        LoggerContainer.debug("[progress] getting NextStep (number: " + getCPSNumber() + ")");

        // Example: with 3 steps and the cursor at 2, 2 + 1 >= 3 throws, and the cursor stays at 2.
        if (cpsNumber + 1 >= size()) {
            throw new NextStepException("Error: No next step");
        }

        cpsNumber++;

        return getCurrentProgressStep();
    }

    @Override
    public ProgressStep set(int index, ProgressStep element) {
        // A null element leaves the list unchanged and returns the element already at that index.
        return element == null ? get(index) : super.set(index, element); //null steps are ignored
    }

    @Override
    public boolean add(ProgressStep e) {
        return e == null ? false : super.add(e); //null steps are ignored
    }

    @Override
    public void add(int index, ProgressStep element) {
        if (element != null) {
            super.add(index, element); //null steps are ignored
        }
    }
}
