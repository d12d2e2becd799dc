// Stand-in for the Paper API.
package org.bukkit.inventory;

public class PlayerInventory {
    private final String owner;
    private final ItemStack[] contents = new ItemStack[36];
    private int heldSlot;
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public void addItem(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null) {
                contents[i] = item;
                System.out.println(owner + " receives " + item);
                return;
            }
        }
    }

    /**
     * Bukkit rejects slots outside 0–8; this stub accepts any value.
     */
    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    /**
     * An empty slot gives null here, where Bukkit gives an AIR stack.
     */
    public ItemStack getItemInMainHand() {
        return contents[heldSlot];
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }
}
