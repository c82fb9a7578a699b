/*
 * Links widget anchors in both directions: an anchor points at one target, and that target records
 * the pointing anchor in its dependents set. connect and reset keep both sides of the link in
 * step. getMargin chooses between the plain and resolved margin by checking owner visibility.
 * isConnectedToDependents looks at the far-side anchor of each dependent's widget. The solver
 * variable is created once and reset on later calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A ConstraintAnchor represents the various connection points
 * between widgets
 */
public final class ConstraintAnchor {

    /**
     * Anchors whose target is this one. It is null instead of empty when there are none: connect
     * creates it on first use, and reset drops it again when its last entry is removed.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no resolved margin is set. getMargin uses the value only when the
     * target widget's visibility is 8.
     */
    public int resolvedMargin = Integer.MIN_VALUE;
    public ConstraintAnchor target;
    public final ConstraintWidget owner;
    public final int type;

     public boolean hasFixedValue;

     public int fixedValue;
     public LinearSolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * A null target acts like reset(). Otherwise this anchor is added to the target's dependents,
     * and both margins are stored as given.
     */
    public final void connect(ConstraintAnchor target, int margin, int resolvedMargin) {
        if (target == null) {
            reset();
            return;
        }

        this.target = target;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet();
        }
        HashSet dependents = this.target.dependents;
        if (dependents != null) dependents.add(this);

        this.margin = margin;
        this.resolvedMargin = resolvedMargin;
    }

    /**
     * Passes the owner widget of each dependent to SolverHelper.addToSolver, using the same group,
     * list and solver. It does nothing when there are no dependents. The order follows HashSet
     * iteration, which is not defined.
     */
    public final void addDependentsToSolver(int group, Solver solver, ArrayList list) {
        if (dependents != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) dependents)
                SolverHelper.addToSolver(anchor.owner, group, list, solver);
        }
    }

    public final int getFixedValue() {
        return hasFixedValue ? fixedValue : 0;
    }

    /**
     * Example: margin 16 and resolvedMargin 4 with the target widget at visibility 8 gives 4. If
     * this owner's visibility is 8, the result is 0 in every case.
     */
    public final int getMargin() {
        if (owner.visibility == 8) {
            return 0;
        }
        if ((resolvedMargin != Integer.MIN_VALUE) && (target != null) && (target.owner.visibility == 8)) {
            return resolvedMargin;
        }
        return margin;
    }

    /**
     * Returns true at the first dependent whose opposite anchor has a target. Type indexes 1 to 4
     * select that widget's right, bottom, left or top anchor. Indexes 0 and 5 to 8 have no
     * opposite anchor. Any other index goes to Assertions.fail and then returns false.
     */
    public final boolean isConnectedToDependents() {
        if (dependents != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) dependents) {
                ConstraintWidget widget = anchor.owner;
                int type = anchor.type;
                // The anchor on the opposite side of the dependent's widget
                ConstraintAnchor opposite;
                switch (EditTextUtils.typeIndex(type)) {
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        opposite = null;
                        break;
                    case 1:
                        opposite = widget.right;
                        break;
                    case 2:
                        opposite = widget.bottom;
                        break;
                    case 3:
                        opposite = widget.left;
                        break;
                    case 4:
                        opposite = widget.top;
                        break;
                    default:
                        Assertions.fail(EditTextUtils.typeName(type));
                        return false;
                }
                if (opposite != null && opposite.isConnected())
                    return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return (target != null);
    }

    /**
     * Removing this anchor from the target's set, and dropping the set once it is empty, keeps the
     * null-when-none rule for dependents.
     */
    public final void reset() {
        if (target != null && target.dependents != null) {
            target.dependents.remove(this);
            if (target.dependents.size() == 0) {
                target.dependents = null;
            }
        }
        dependents = null;
        target = null;
        margin = 0;
        // 0x80000000 is Integer.MIN_VALUE, the marker for no resolved margin.
        resolvedMargin = 0x80000000;
        hasFixedValue = false;
        fixedValue = 0;
    }

    /**
     * The same LinearSolverVariable object is reused across calls; only the first call allocates
     * one, built with argument 1.
     */
    public final void ensureSolverVariable() {
        if (solverVariable == null)
            solverVariable = new LinearSolverVariable(1);
        else
            solverVariable.reset();
    }

    /**
     * After this call getFixedValue returns the stored value instead of 0.
     */
    public final void setFixedValue(int value) {
        fixedValue = value;
        hasFixedValue = true;
    }

    @Override
    public final String toString() {
        return owner.debugName + ":" + EditTextUtils.typeName(type);
    }
}
