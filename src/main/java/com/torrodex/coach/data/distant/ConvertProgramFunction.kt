/*
 * Wraps a ProgramConverter as a Kotlin function, so a fetched Program can be turned into the
 * domain Program wherever a plain function is expected.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.data.converter.coaching.ProgramConverter

private class ConvertProgramFunction(private val converter: ProgramConverter) :
    Function1<Program, com.torrodex.coach.domain.entities.coaching.program.Program> {
    override fun invoke(program: Program) = converter.convertProgram(program)
}
