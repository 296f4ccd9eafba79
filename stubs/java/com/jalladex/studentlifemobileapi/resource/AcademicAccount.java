// Stand-in for the API library's AcademicAccount resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class AcademicAccount
{
}
