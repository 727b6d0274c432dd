package input.constraints;

/**
 * The abstract base class for all Constraints. A Constraint indicates a requirement that should for example
 * be satisfied in order to be able to create a ChestConfig.
 */
public abstract class Constraint {
    /**
     * Subclasses set this in their constructor; ItemsConstraint starts it empty and builds it
     * inside checkConstraint().
     */
    protected String errorMessage;

    /**
     * @return the error message that should be printed in case checkConstraint() returns false.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @return true if the Constraint is satisfied, false otherwise.
     */
    public abstract boolean checkConstraint();
}
