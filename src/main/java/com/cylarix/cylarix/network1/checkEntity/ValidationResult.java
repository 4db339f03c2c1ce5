/*
 * Pairs a pass/fail flag with a message; the constructor sets both, and the fields stay public and
 * writable.
 */
package com.cylarix.cylarix.network1.checkEntity;

public class ValidationResult {

	public boolean valid;
	public String validationMessage;
	
	public ValidationResult(boolean valid,String validationMessage){
		this.valid = valid;
		this.validationMessage = validationMessage;
	}
}
