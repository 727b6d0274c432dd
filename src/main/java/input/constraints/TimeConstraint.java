package input.constraints;

/**
 * Constraint that checks if chestConfig.getTime() is a valid number between 0 and Integer.MAX_VALUE.
 */
public class TimeConstraint extends Constraint {
    int time;

    public TimeConstraint(int time) {
        this.time = time;
        errorMessage = "time should be larger than 0.";
    }

    @Override
    public boolean checkConstraint() {
        // Both ends are exclusive: 1 passes, while 0 and Integer.MAX_VALUE fail.
        if (time > 0 && time < Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }
}
