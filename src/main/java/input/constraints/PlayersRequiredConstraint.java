/*
 * Validates the required player count stored at construction; the message is fixed, so every
 * failing value reports the same text.
 */
package input.constraints;

/**
 * Constraint that checks if chestConfig.getPlayersRequired() has a correct value.
 */
public class PlayersRequiredConstraint extends Constraint {
    int Players_required;

    public PlayersRequiredConstraint(int Players_required) {
        this.Players_required = Players_required;
        errorMessage = "Players_required should be larger than 0.";
    }

    @Override
    public boolean checkConstraint() {
        // Zero passes; only negative counts fail.
        if (Players_required >= 0) {
            return true;
        }
        return false;
    }
}
