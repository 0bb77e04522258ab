/*
 * Declares a single accessor, unruled_getCategories, that returns a list of class_5198.
 */
package com.ralrivel.unruled_api.utils;

import java.util.List;

import net.minecraft.class_5198;

public interface ICategoriesSupplier {
    List<class_5198> unruled_getCategories();
}
