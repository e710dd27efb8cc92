package com.dorrario.qres;

/**
 * This class declares no fields, so any reference to a member of R$bool fails to compile until one
 * is added here.
 */
public final class R$bool {
}
