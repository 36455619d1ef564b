/*
 * Final subclass of BaseEntity that adds no fields or methods.
 */
package net.mivorio.dev279237.app348104;

public final class AppScreenA extends BaseEntity {
	
	
	
}
