/*
 * Stand-in for the JSR-94 type javax.rules.admin.RuleExecutionSetProvider (the jsr94 jar is not served by Maven Central).
 * Only the type that 001_garlevel names; no members are called.
 */
package javax.rules.admin;

public interface RuleExecutionSetProvider
{
}
