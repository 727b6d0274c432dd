/*
 * Validates an item set name by looking it up in the shared ItemSetConfigManager map; the error
 * message, built at construction, names the file expected for that item set.
 */
package input.constraints;

import input.ItemSetConfigManager;

/**
 * Constraint that checks if the ItemSetConfig with a given name exists.
 */
public class ItemSetConstraint extends Constraint {
    private String itemSetName;

    public ItemSetConstraint(String itemSetName) {
        this.itemSetName = itemSetName;
        errorMessage = "Invalid itemset " + itemSetName + ". " + "A corresponding file named " + itemSetName + ".yml must exist in the ItemSets folder.";
    }

    @Override
    public boolean checkConstraint() {
        // A name absent from the map, or mapped to null, fails the check.
        if (ItemSetConfigManager.getInstance().getItemSetConfigs().get(itemSetName) != null) {
            return true;
        }
        return false;
    }
}
