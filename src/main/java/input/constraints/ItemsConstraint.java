/*
 * Validates one item entry by running each field check in turn and gathering every failure message
 * into a list, then joining them into errorMessage with newlines. The check passes only when
 * nothing was gathered. Enchantment levels are checked by a private helper whose messages are
 * appended after the field checks.
 */
package input.constraints;

import input.ItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Checks if all values in the given ItemData have a valid value.
 */
public class ItemsConstraint extends Constraint {
    private static final int MAX_ENCHANTLVL = 100;
    ItemData itemData;

    public ItemsConstraint(ItemData itemData) {
        this.itemData = itemData;
        errorMessage = "";
    }

    @Override
    public boolean checkConstraint() {
        ArrayList<String> errors = new ArrayList<>();

        // Chance must lie in (0, 1]: a chance of 0 fails, while exactly 1 passes.
        if (!(itemData.getChance() > 0 && itemData.getChance() <= 1)) {
            errors.add("The item " + itemData.getName() + " Should have a chance between 0 and 1.");
        }
        if (itemData.getAmount() <= 0 || itemData.getAmount() >= Integer.MAX_VALUE) {
            errors.add("The item " + itemData.getName() + " Should have an amount larger than 0.");
        }
        if (itemData.getMaterial() == null) {
            errors.add("The item " + itemData.getName() + " Should have a valid item id.");
        } else {
            // A max durability of 0 disables the upper bound, so for such materials only a
            // negative damage value fails.
            if ((itemData.getDmgValue() > itemData.getMaterial().getMaxDurability() && itemData.getMaterial().getMaxDurability() != 0) || itemData.getDmgValue() < 0) {
                errors.add("The item " + itemData.getName() + " should have a dmg value " + itemData.getDmgValue() + " between 0 and the maximum durability " + itemData.getMaterial().getMaxDurability() + ".");
            }
            // Example: damage 10, randomness 15, max durability 100 fails because 10 - 15 < 0, and
            // the reported bound is min(10, |100 - 10|) = 10.
            if ((itemData.getDmgValue() + itemData.getDmgRandomness() > itemData.getMaterial().getMaxDurability() && itemData.getMaterial().getMaxDurability() != 0) ||
                    (itemData.getDmgValue() - itemData.getDmgRandomness() < 0)) {
                int bound = Math.min(itemData.getDmgValue(), Math.abs(itemData.getMaterial().getMaxDurability() - itemData.getDmgValue()));
                errors.add("The item " + itemData.getName() + " should have a dmg_randomness value smaller than " + bound + ".");
            }
        }
        errors.addAll(checkEnchants());

        for (String err : errors) {
            // Separators go only between messages, so a single error carries no trailing newline.
            if (errorMessage != "") {
                errorMessage += "\n";
            }
            errorMessage += err;
        }
        if (!errorMessage.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Checks if the Enchantment levels are valid
     * @return List<String> of the errors.
     */
    private List<String> checkEnchants() {
        ArrayList<String> errors = new ArrayList<>();
        for (Map.Entry<Enchantment, Integer> enchant : itemData.getEnchantments().entrySet()) {
            // Each out-of-range level adds its own message, so two bad enchantments give two
            // lines.
            if (enchant.getValue() <= 0 || enchant.getValue() > MAX_ENCHANTLVL) {
                errors.add("The item " + itemData.getName() + "Should have valid enchanting levels (Must be between 1 and " + MAX_ENCHANTLVL + ").");
            }
        }
        return errors;
    }
}
