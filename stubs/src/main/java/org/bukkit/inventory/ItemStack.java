// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.TextComponent;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * Bukkit stores enchantments in the item meta, so setItemMeta can replace them; here they sit
     * in their own map, which setItemMeta leaves alone.
     */
    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return type.name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)") ? new ArmorMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    // e.g. NETHERITE_HELMET "SILENCE HELM" {PROTECTION=4, UNBREAKING=10} trim AMETHYST SILENCE
    @Override
    public String toString() {
        String text = type + (meta != null && meta.hasDisplayName() ? " \"" + ((TextComponent) meta.displayName()).content() + "\"" : "");
        ArmorTrim trim = meta instanceof ArmorMeta armor ? armor.getTrim() : null;
        return text + " " + enchantments + (trim != null ? " trim " + trim.getMaterial() + " " + trim.getPattern() : "");
    }
}
