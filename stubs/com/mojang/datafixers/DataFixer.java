// Stand-in for DataFixerUpper's DataFixer (not served here): only the members this project calls.
package com.mojang.datafixers;

public interface DataFixer {
}
