/*
 * Stand-in for the JSR-94 type javax.rules.admin.RuleExecutionSetRegisterException (the jsr94 jar is not served by Maven Central).
 * Only the type that 001_garlevel names.
 */
package javax.rules.admin;

public class RuleExecutionSetRegisterException extends Exception
{
}
