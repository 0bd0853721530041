package com.torrodex.coach.presentation.main.report.sumup
