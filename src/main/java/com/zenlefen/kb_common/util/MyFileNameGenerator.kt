/*
 * Declares an empty class with no members or behaviour.
 */
package com.zenlefen.kb_common.util

class MyFileNameGenerator
