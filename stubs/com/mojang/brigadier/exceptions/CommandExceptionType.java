// Stand-in for Brigadier's CommandExceptionType (Brigadier is not served here): only the members this project calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
