package input.constraints;

/**
 * Constraint that checks if chestConfig.isEmptyOnTrigger() has a correct value.
 */
public class EmptyOnTriggerConstraint extends Constraint {
    boolean emptyOnTrigger;

    /**
     * Holds the value only for symmetry with the other constraints; the check never fails, so no
     * message is needed.
     */
    public EmptyOnTriggerConstraint(boolean emptyOnTrigger) {
        this.emptyOnTrigger = emptyOnTrigger;
        errorMessage = "";
    }

    @Override
    public boolean checkConstraint() {
        // Any boolean value is accepted.
        return true;
    }
}
