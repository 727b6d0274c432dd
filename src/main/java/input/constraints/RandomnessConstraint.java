/*
 * Validates a time together with its random spread, both fixed at construction, so the whole range
 * time ± randomness must stay positive and below Integer.MAX_VALUE.
 */
package input.constraints;

/**
 * Checks for a valid time randomness value.
 */
public class RandomnessConstraint extends Constraint {
    int time;
    int randomness;

    public RandomnessConstraint(int time, int randomness) {
        this.time = time;
        this.randomness = randomness;
        errorMessage = "Invalid randomness: randomness-time should be larger than 0.";
    }

    @Override
    public boolean checkConstraint() {
        // Example: time 10 with randomness 10 fails, since 10 - 10 = 0.
        if (time - randomness > 0 && time + randomness < Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }
}
